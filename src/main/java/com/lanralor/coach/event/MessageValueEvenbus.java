/*
 * Carries a required message string plus optional string and int payloads. Static getInstance
 * overloads are the only way to construct it. Each overload returns a new object and fills just
 * the fields its parameters cover. Unset strings stay null and unset ints stay 0. Only message is
 * final; the other fields are public and can be changed after creation.
 */
package com.lanralor.coach.event;

public class MessageValueEvenbus {
    /**
     * Set by every factory and never reassigned.
     */
    public final String message;
    public int valueInt;
    public int valueInt2;
    public String value;
    public String value2;


    /**
     * Despite the name, no instance is cached; each call allocates a fresh object.
     */
    public static MessageValueEvenbus getInstance(String message) {
        return new MessageValueEvenbus(message);
    }

    public static MessageValueEvenbus getInstance(String message, String value) {
        return new MessageValueEvenbus(message, value);
    }

    public static MessageValueEvenbus getInstance(String message, String value, int valueInt) {
        return new MessageValueEvenbus(message, value, valueInt);
    }

    /**
     * value is set to an empty string rather than left null. For example, getInstance("x", 5)
     * gives value "", valueInt 5, valueInt2 0 and value2 null.
     */
    public static MessageValueEvenbus getInstance(String message,int valueint) {
        return new MessageValueEvenbus(message, "", valueint);
    }

    /**
     * Only the two strings are set, so valueInt and valueInt2 read as 0.
     */
    public static MessageValueEvenbus getInstance(String message, String value, String value2) {
        return new MessageValueEvenbus(message, value, value2);
    }

    public static MessageValueEvenbus getInstance(String message, String value, int valueInt,int valueInt2) {
        return new MessageValueEvenbus(message, value, valueInt,valueInt2);
    }

    private MessageValueEvenbus(String message) {
        this.message = message;
    }

    private MessageValueEvenbus(String message, String value) {
        this.message = message;
        this.value = value;
    }

    private MessageValueEvenbus(String message, String value, int valueInt) {
        this.message = message;
        this.value = value;
        this.valueInt = valueInt;
    }


    private MessageValueEvenbus(String message, String value, String value2) {
        this.message = message;
        this.value = value;
        this.value2 = value2;
    }

    private MessageValueEvenbus(String message, String value, int valueInt,int valueInt2) {
        this.message = message;
        this.value = value;
        this.valueInt = valueInt;
        this.valueInt2 = valueInt2;
    }

}
