// Stand-in for the title bar library, which no registry serves: a light bar with dark text.
package com.hjq.bar;

public class LightBarInitializer implements ITitleBarInitializer {

    @Override
    public int getBackgroundColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getTextColor() {
        return 0xFF222222;
    }
}
