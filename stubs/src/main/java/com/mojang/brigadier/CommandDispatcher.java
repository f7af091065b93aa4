// Stand-in for Brigadier: the dispatcher commands are registered with
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
