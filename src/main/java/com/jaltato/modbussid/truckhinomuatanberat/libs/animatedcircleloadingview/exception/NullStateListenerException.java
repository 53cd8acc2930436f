/*
 * Unchecked exception with no fields, message or constructors of its own.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.exception;

public class NullStateListenerException extends RuntimeException {
}
