package net.selreren.api.network;

/**
 * Which way a message may travel.
 */
public enum MessageDirection {
    /**
     * Server to client.
     */
    CLIENTBOUND,
    /**
     * Client to server.
     */
    SERVERBOUND,
    /**
     * Either way.
     */
    BOTH
}
