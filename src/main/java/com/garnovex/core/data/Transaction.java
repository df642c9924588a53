/*
 * Commit-or-rollback contract for a unit of work; NULL is a shared instance whose methods do
 * nothing.
 */
package com.garnovex.core.data;

public interface Transaction
{
    void commit();


    void rollback();


    Transaction NULL = new Transaction()
    {
        @Override
        public void commit()
        {
        }


        @Override
        public void rollback()
        {
        }
    };
}
