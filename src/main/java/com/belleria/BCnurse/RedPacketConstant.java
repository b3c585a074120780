/*
 * Declares an empty public class with no fields or methods.
 */
package com.belleria.BCnurse;

public class RedPacketConstant {
}
