/*
 * Generic storage contract for items of type T: create, save, load by int id, load all, delete.
 */
package com.velsavan.viridian_android.core;

import java.util.List;

public interface ILocalDatabaseInteractor<T> {

    T create(T item);

    T save(T item);

    T load(int id);

    List<T> loadAll();

    void delete(int id);

}
