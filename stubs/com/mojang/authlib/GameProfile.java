// Stand-in for Mojang's GameProfile: the members Valvilor uses, plain behaviour.
package com.mojang.authlib;

public class GameProfile {
}
