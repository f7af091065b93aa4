package net.selreren.api.network;

/**
 * A player value sharing its simple name with ObliviousVariablesTest.Mana.
 */
public class Mana {
    public int points = 5;
}
