// Stand-in for the jungly GridPasswordView library's PasswordType (not served): the keys a password takes.
package com.jungly.gridpasswordview;

public enum PasswordType {
    NUMBER
}
