/*
 * Empty result type for registration, with no base class and no fields.
 */
package com.ixlavik.yasinP2P.entity.doRegister;

public class DoRegisterOutputData {
}
