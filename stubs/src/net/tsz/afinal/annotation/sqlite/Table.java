// Stand-in for the afinal library (not served): names the SQLite table FinalDb keeps a bean class in.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    /**
     * afinal's Table also has execAfterTableCreated, which this stub lacks, so no SQL runs after a
     * table is created.
     */
    String name();
}
