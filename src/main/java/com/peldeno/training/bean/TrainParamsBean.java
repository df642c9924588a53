/*
 * Declares a package-private class with no fields or methods.
 */
package com.peldeno.training.bean;

class TrainParamsBean {
}
