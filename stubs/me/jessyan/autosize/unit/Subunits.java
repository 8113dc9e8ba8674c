// Stand-in for AndroidAutoSize (me.jessyan.autosize), not the real library: the sub-units a
// layout may be designed in.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}
