package com.lanterix.club.mvvm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Three-level place tree: a named entry holds FirstBean children, and each of those holds named
 * SecondBean children. Names are public fields with getters as well, and children lists stay null
 * until set.
 */
public class CityEntity {

    /**
     * name is public, so it can be written directly as well as through setName.
     */
    public String name;
    private List<FirstBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FirstBean> getChildren() {
        return children;
    }

    public void setChildren(List<FirstBean> children) {
        this.children = children;
    }

    /**
     * Static nested and Serializable, so a FirstBean can be created without a CityEntity.
     */
    public static class FirstBean implements Serializable {

        public String name;
        /**
         * Null when never set; callers walking the tree should check before iterating.
         */
        private List<SecondBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SecondBean> getChildren() {
            return children;
        }

        public void setChildren(List<SecondBean> children) {
            this.children = children;
        }

        /**
         * The leaf level: only a name, with no further children.
         */
        public static class SecondBean implements Serializable {
            public String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
