// Stand-in for Mojang's CommandSyntaxException: the members Valvilor uses, plain behaviour.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
