/*
 * CapabilityToken subclass typed with the top-level Mana class of this package.
 */
package net.selreren.api.network.generated;

import net.selreren.api.network.Mana;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class ManaToken extends CapabilityToken<Mana> {
}
