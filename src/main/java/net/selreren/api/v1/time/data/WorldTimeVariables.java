package net.selreren.api.v1.time.data;

/**
 * The day/night lengths of one dimension, in ticks. DynamicTimeAPI keeps cycleLength equal to
 * dayLength + nightLength.
 */
public class WorldTimeVariables {
    public int cycleLength = 24000;
    public int dayLength = 12000;
    public int nightLength = 12000;

    public WorldTimeVariables() {
    }
}
