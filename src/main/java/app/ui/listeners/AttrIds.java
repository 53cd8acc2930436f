/*
 * Holds two constant int tables: primaryStyleableIds with five entries and secondaryStyleableIds
 * with fifteen. The class is abstract and has no methods, so it serves only as a holder for these
 * values.
 */
package app.ui.listeners;

public abstract class AttrIds {
    public static final int[] primaryStyleableIds = new int[]{
            2130968628,
            2130968629,
            2130968630,
            2130968631,
            2130968632};

    public static final int[] secondaryStyleableIds = new int[]{
            2130968978,
            2130969300,
            2130969301,
            2130969509,
            2130969510,
            2130969511,
            2130969512,
            2130969513,
            2130969514,
            2130969515,
            2130969516,
            2130969517,
            2130969518,
            2130969519,
            2130969520} ;
}
