// Stand-in for ncalendar (com.necer): check modes; single with a default checked day is the one offered.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
