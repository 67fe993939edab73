// Stand-in for Mojang's LogUtils: the members Valvilor uses, plain behaviour.
package com.mojang.logging;

import org.slf4j.Logger;

public class LogUtils {
    public static Logger getLogger() { return null; }
}
