/*
 * Mutable event payload holding one Boolean flag, true by default, with a getter, a setter and a
 * toString.
 */
package org.telegram.utils.evtype;

public class AddPhysicalCardSuccess {
    private Boolean colose = true;

    public Boolean getColose() {
        return colose;
    }

    public void setColose(Boolean colose) {
        this.colose = colose;
    }

    @Override
    public String toString() {
        return "AddPhysicalCardSuccess{" +
                "colose=" + colose +
                '}';
    }
}
