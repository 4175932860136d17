// Stand-in for ncalendar (com.necer): what changed the checked date.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, PAGE, CLICK
}
