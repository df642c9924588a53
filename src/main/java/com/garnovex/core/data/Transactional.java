/*
 * Gives access to the Transaction that covers changes to the implementing object.
 */
package com.garnovex.core.data;

public interface Transactional
{
    Transaction transaction();
}
