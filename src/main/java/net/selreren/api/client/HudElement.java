package net.selreren.api.client;

/**
 * The HUD elements a HudOverlayRenderEvent can name. UNKNOWN stands for any overlay not listed.
 */
public enum HudElement {
    VIGNETTE,
    SPYGLASS,
    HELMET,
    FROSTBITE,
    PORTAL,
    HOTBAR,
    CROSSHAIR,
    BOSSBAR,
    PLAYER_HEALTH,
    ARMOR,
    FOOD,
    AIR,
    MOUNT_HEALTH,
    JUMP_BAR,
    EXPERIENCE,
    ITEM_NAME,
    SLEEP_FADE,
    POTION_ICONS,
    DEBUG,
    FPS_GRAPH,
    RECORD_OVERLAY,
    TITLE,
    SUBTITLES,
    SCOREBOARD,
    CHAT,
    PLAYER_LIST,
    CUSTOM,
    UNKNOWN
}
