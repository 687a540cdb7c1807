package com.obviro.common.exception;

/**
 * Stand-in for the host platform's exception definitions; this component uses none of them.
 */
public interface IOWExceptionDefs {
}
