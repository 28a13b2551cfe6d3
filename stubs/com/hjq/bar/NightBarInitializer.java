// Stand-in for the title bar library, which no registry serves: a dark bar with light text.
package com.hjq.bar;

public class NightBarInitializer implements ITitleBarInitializer {

    @Override
    public int getBackgroundColor() {
        return 0xFF111111;
    }

    @Override
    public int getTextColor() {
        return 0xFFEEEEEE;
    }
}
