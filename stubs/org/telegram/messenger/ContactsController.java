// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

public class ContactsController {

    public static String formatName(String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        return first.isEmpty() ? last : last.isEmpty() ? first : first + " " + last;
    }
}
