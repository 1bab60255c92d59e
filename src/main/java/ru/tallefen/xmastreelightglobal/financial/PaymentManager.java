/*
 * Declares an empty class with no fields, methods or behavior.
 */
package ru.tallefen.xmastreelightglobal.financial;

public class PaymentManager {
}
