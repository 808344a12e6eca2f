/*
 * Empty result type with no base class and no fields.
 */
package com.ixlavik.yasinP2P.entity.confirmSubmitDoc;

public class ConfirmSubmitDocOutputData {
}
