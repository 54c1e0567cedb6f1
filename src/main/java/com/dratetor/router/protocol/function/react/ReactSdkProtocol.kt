/*
 * Empty marker interface: it declares no members, so only its type sets implementers apart.
 */
package com.dratetor.router.protocol.function.react

interface ReactSdkProtocol
