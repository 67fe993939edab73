/*
 * Wraps one client-side state read behind a static method that other code can call.
 */
package com.valvilor.client;

import net.minecraft.client.Minecraft;

/** Client-only helpers. */
public final class ClientHooks {
    private ClientHooks() {}

    public static boolean jumpDown() {
        return Minecraft.m_91087_().f_91066_.f_92089_.m_90857_();
    }
}
