/*
 * Declares PermissionsExt, an empty class with no members or behavior.
 */
package com.gartetro.ykqwxjbcf.ext

class PermissionsExt
