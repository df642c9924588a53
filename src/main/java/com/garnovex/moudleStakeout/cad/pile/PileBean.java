/*
 * Empty bean that declares no fields or methods.
 */
package com.garnovex.moudleStakeout.cad.pile;

public class PileBean{
}
