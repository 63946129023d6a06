/*
 * A console program that lists each declared field of its own class as its modifiers, name and
 * value, read through reflection.
 */
package org.telegram.ui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldReflactTest
{
    final static  public String testValue = "test";
    private int privateNumber;
    protected int protectedNumber;
    String packageText;


    // 打印所有成员变量的修饰符、名称和值
    public static void main(String[] args) {
        for (Field field : FieldReflactTest.class.getDeclaredFields())
        {
            String modifiers = Modifier.toString(field.getModifiers());

            // A package-private field has no modifier text, so no leading space is added, and
            // packageText prints as "packageText=null".
            modifiers = modifiers.equals("") ? "" : modifiers + " ";
            try {
                // A new instance is created per field. The static testValue ignores it and prints
                // "public static final testValue=test". Private fields need no setAccessible here
                // because the access comes from the same class.
                System.out.println(modifiers + field.getName() + "=" + field.get(new FieldReflactTest()));

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }
}
