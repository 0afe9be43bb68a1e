package com.melrelia.wms.config;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import lombok.experimental.Delegate;

/**
 * A List whose elements are validated: @Valid on a ValidList request body cascades through the
 * wrapped list to every element, which a plain List parameter does not do. Jackson reads a JSON
 * array straight into it.
 */
public class ValidList<E> implements List<E> {

    @Valid
    @Delegate
    private List<E> list;

    /**
     * Starts empty so Jackson can build it and fill it through the delegated add methods.
     */
    public ValidList() {
        this.list = new ArrayList<>();
    }

    /**
     * Wraps the given list without copying it, so changes through either reference show in both.
     */
    public ValidList(List<E> list) {
        this.list = list;
    }

    /** read by Spring when it reports a failed element as list[i].field */
    public List<E> getList() {
        return list;
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
