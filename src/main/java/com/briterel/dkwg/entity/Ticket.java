/*
 * Plain public record for a ticket; id, name, price and type are all unparsed strings.
 */
package com.briterel.dkwg.entity;

public class Ticket {

    public String id;
    public String name;
    public String price;
    public String type;
}
