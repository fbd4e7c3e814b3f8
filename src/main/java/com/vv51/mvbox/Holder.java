/*
 * Package-private empty class with no fields or methods.
 */
package com.vv51.mvbox;

class Holder {

}
