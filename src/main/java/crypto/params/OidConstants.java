package crypto.params;

import asn1.ObjectIdentifier;

/**
 * Names end with the final arc of each identifier under 1.3.14.3.2.
 */
public interface OidConstants {

    ObjectIdentifier oidAlgorithm2 = new ObjectIdentifier("1.3.14.3.2.2");

    ObjectIdentifier oidAlgorithm3 = new ObjectIdentifier("1.3.14.3.2.3");

    ObjectIdentifier oidAlgorithm4 = new ObjectIdentifier("1.3.14.3.2.4");

    ObjectIdentifier oidAlgorithm7 = new ObjectIdentifier("1.3.14.3.2.7");

    ObjectIdentifier oidAlgorithm26 = new ObjectIdentifier("1.3.14.3.2.26");

    ObjectIdentifier oidAlgorithm27 = new ObjectIdentifier("1.3.14.3.2.27");

    ObjectIdentifier oidAlgorithm29 = new ObjectIdentifier("1.3.14.3.2.29");

    /**
     * This one is not under the 1.3.14.3.2 arc, despite its name.
     */
    ObjectIdentifier oidAlgorithm7Ext = new ObjectIdentifier("1.3.14.7.2.1.1");
}
