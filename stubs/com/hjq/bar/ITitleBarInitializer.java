// Stand-in for the title bar library, which no registry serves: the colours of the bars built after it is set.
package com.hjq.bar;

public interface ITitleBarInitializer {
    int getBackgroundColor();

    int getTextColor();
}
