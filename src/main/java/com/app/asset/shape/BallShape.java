/*
 * Declares no members, so implementing it adds no methods or behaviour.
 */
package com.app.asset.shape;

public interface BallShape {
}
