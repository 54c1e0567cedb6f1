/*
 * A marker interface with no members of its own.
 */
package com.dratetor.multibundle.protocol

interface MultiBundleProtocol
