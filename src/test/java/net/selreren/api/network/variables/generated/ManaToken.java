/*
 * CapabilityToken subclass typed with the nested ObliviousVariablesTest.Mana, not the
 * package-level Mana.
 */
package net.selreren.api.network.variables.generated;

import net.selreren.api.network.variables.ObliviousVariablesTest;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class ManaToken extends CapabilityToken<ObliviousVariablesTest.Mana> {
}
