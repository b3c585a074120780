/*
 * Three states, granted, denied and not found, for a permission's status within this package.
 */
package com.belleria.BCnurse.runtimepermissions;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
