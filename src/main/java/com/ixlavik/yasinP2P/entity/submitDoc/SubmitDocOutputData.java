package com.ixlavik.yasinP2P.entity.submitDoc;

/**
 * An empty result type that gives this response a name.
 */
public class SubmitDocOutputData {

}
