/*
 * Mirrors a server boss bar's state changes as BossBarEvents posted through EventDispatcher. The
 * constructor hook seeds last-known fields from the shadowed getters and announces creation. The
 * name, progress, colour, overlay and visibility hooks compare the incoming value with the cached
 * copy, then update the cache and post only on a difference. A per-instance player set filters
 * duplicate adds and removals of absent players, and removeAllPlayers empties it and announces the
 * bar's removal. The darken, music and fog setters post on every call.
 */
package net.selreren.api.mixin.boss;

import java.util.HashSet;
import java.util.Set;

import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.boss.BossBarEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerBossEvent.class)
public abstract class ServerBossEventMixin extends BossEventMixin {

	@Shadow public abstract boolean m_8323_();

	/**
	 * Cached last-posted values; a null cache is treated as a change by each comparison.
	 */
	@Unique private Boolean obliviouscore$lastVisible = null;
	@Unique private Float obliviouscore$lastProgress = null;
	@Unique private Component obliviouscore$lastName = null;
	@Unique private BossEvent.BossBarColor obliviouscore$lastColor = null;
	@Unique private BossEvent.BossBarOverlay obliviouscore$lastOverlay = null;

	/**
	 * Tracked only by this mixin, to decide whether add and remove events fire.
	 */
	@Unique private final Set<ServerPlayer> obliviouscore$players = new HashSet<>();

	/**
	 * At TAIL the constructor has finished, so the getters give initial values; a later setter
	 * call with the same value therefore posts nothing.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void onConstructed(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay, CallbackInfo ci) {
		this.obliviouscore$lastVisible = m_8323_();
		this.obliviouscore$lastProgress = m_142717_();
		this.obliviouscore$lastName = m_18861_();
		this.obliviouscore$lastColor = m_18862_();
		this.obliviouscore$lastOverlay = m_18863_();

		BossBarEvents.BossBarCreated event = new BossBarEvents.BossBarCreated(m_18860_(), m_18861_(), m_18862_(), m_18863_(), m_142717_(), m_8323_());
		EventDispatcher.post(event);
	}

	@Inject(method = "removeAllPlayers", at = @At("HEAD"))
	private void onRemoveAllPlayers(CallbackInfo ci) {
		// Clearing keeps the tracked set in step, so re-adding a player shown before posts
		// BossBarPlayerAdded again.
		obliviouscore$players.clear();
		BossBarEvents.BossBarRemoved event = new BossBarEvents.BossBarRemoved(m_18860_());
		EventDispatcher.post(event);
	}

	@Inject(method = "setName", at = @At("HEAD"))
	private void onSetName(Component name, CallbackInfo ci) {
		// Example: a name equal to the cached one posts nothing, while a different one replaces
		// the cache and posts; this happens at HEAD, before vanilla applies the name.
		if (obliviouscore$lastName == null || !obliviouscore$lastName.equals(name)) {
			obliviouscore$lastName = name;
			BossBarEvents.BossBarNameChanged event = new BossBarEvents.BossBarNameChanged(m_18860_(), name);
			EventDispatcher.post(event);
		}
	}

	@Inject(method = "setProgress", at = @At("HEAD"))
	private void onSetProgress(float progress, CallbackInfo ci) {
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f; a cached 0.5f
		// against an incoming 0.5f gives 0 and posts nothing.
		if (obliviouscore$lastProgress == null || Float.compare(obliviouscore$lastProgress, progress) != 0) {
			obliviouscore$lastProgress = progress;
			BossBarEvents.BossBarProgressChanged event = new BossBarEvents.BossBarProgressChanged(m_18860_(), progress);
			EventDispatcher.post(event);
		}
	}

	@Inject(method = "setColor", at = @At("HEAD"))
	private void onSetColor(BossEvent.BossBarColor color, CallbackInfo ci) {
		if (obliviouscore$lastColor == null || !obliviouscore$lastColor.equals(color)) {
			obliviouscore$lastColor = color;
			BossBarEvents.BossBarColorChanged event = new BossBarEvents.BossBarColorChanged(m_18860_(), color);
			EventDispatcher.post(event);
		}
	}

	@Inject(method = "setOverlay", at = @At("HEAD"))
	private void onSetOverlay(BossEvent.BossBarOverlay overlay, CallbackInfo ci) {
		if (obliviouscore$lastOverlay == null || !obliviouscore$lastOverlay.equals(overlay)) {
			obliviouscore$lastOverlay = overlay;
			BossBarEvents.BossBarOverlayChanged event = new BossBarEvents.BossBarOverlayChanged(m_18860_(), overlay);
			EventDispatcher.post(event);
		}
	}

	@Inject(method = "setVisible", at = @At("HEAD"))
	private void onSetVisible(boolean visible, CallbackInfo ci) {
		// The Boolean cache is unboxed for the != check only after the null test has failed.
		if (obliviouscore$lastVisible == null || obliviouscore$lastVisible != visible) {
			obliviouscore$lastVisible = visible;
			BossBarEvents.BossBarVisibilityChanged event = new BossBarEvents.BossBarVisibilityChanged(m_18860_(), visible);
			EventDispatcher.post(event);
		}
	}

	@Inject(method = "addPlayer", at = @At("HEAD"))
	private void onAddPlayer(ServerPlayer player, CallbackInfo ci) {
		// Set.add returns false for a player already tracked, so repeated addPlayer calls for one
		// player post once.
		if (obliviouscore$players.add(player)) {
			BossBarEvents.BossBarPlayerAdded event = new BossBarEvents.BossBarPlayerAdded(m_18860_(), player);
			EventDispatcher.post(event);
		}
	}

	@Inject(method = "removePlayer", at = @At("HEAD"))
	private void onRemovePlayer(ServerPlayer player, CallbackInfo ci) {
		// Set.remove returns false for an untracked player, so removing someone never added posts
		// nothing.
		if (obliviouscore$players.remove(player)) {
			BossBarEvents.BossBarPlayerRemoved event = new BossBarEvents.BossBarPlayerRemoved(m_18860_(), player);
			EventDispatcher.post(event);
		}
	}

	/**
	 * This hook and the next two keep no cache and post even when the value is unchanged; their
	 * CallbackInfoReturnable matches a setter returning BossEvent.
	 */
	@Inject(method = "setDarkenScreen", at = @At("HEAD"))
	private void onSetDarkenScreen(boolean darkenScreen, CallbackInfoReturnable<BossEvent> cir) {
		BossBarEvents.BossBarDarkenScreenChanged event = new BossBarEvents.BossBarDarkenScreenChanged(m_18860_(), darkenScreen);
		EventDispatcher.post(event);
	}

	@Inject(method = "setPlayBossMusic", at = @At("HEAD"))
	private void onSetPlayBossMusic(boolean playMusic, CallbackInfoReturnable<BossEvent> cir) {
		BossBarEvents.BossBarPlayBossMusicChanged event = new BossBarEvents.BossBarPlayBossMusicChanged(m_18860_(), playMusic);
		EventDispatcher.post(event);
	}

	@Inject(method = "setCreateWorldFog", at = @At("HEAD"))
	private void onSetCreateWorldFog(boolean createFog, CallbackInfoReturnable<BossEvent> cir) {
		BossBarEvents.BossBarCreateWorldFogChanged event = new BossBarEvents.BossBarCreateWorldFogChanged(m_18860_(), createFog);
		EventDispatcher.post(event);
	}
}
