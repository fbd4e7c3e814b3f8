/*
 * A mutable holder for four strings in public fields; the only constructor sets all four,
 * replacing the empty-string defaults.
 */
package com.vv51.mvbox.module;

public class StringQuad
{
    public String fourthValue = "";
    public String firstValue = "";
    public String secondValue = "";
    public String thirdValue;

    public StringQuad(String first, String second, String third, String fourth)
    {
        this.firstValue = first;
        this.secondValue = second;
        this.fourthValue = fourth;
        this.thirdValue = third;
    }
}
