/*
 * Groups ASN.1 object identifiers as interface fields, which are implicitly public, static and
 * final and are built once when the interface is initialized.
 */
package crypto.params;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {

    ASN1ObjectIdentifier oidAlgorithm2 = new ASN1ObjectIdentifier("1.3.14.3.2.2");

    ASN1ObjectIdentifier oidAlgorithm3 = new ASN1ObjectIdentifier("1.3.14.3.2.3");

    ASN1ObjectIdentifier oidAlgorithm4 = new ASN1ObjectIdentifier("1.3.14.3.2.4");

    ASN1ObjectIdentifier oidAlgorithm7 = new ASN1ObjectIdentifier("1.3.14.3.2.7");

    ASN1ObjectIdentifier oidAlgorithm26 = new ASN1ObjectIdentifier("1.3.14.3.2.26");

    ASN1ObjectIdentifier oidAlgorithm27 = new ASN1ObjectIdentifier("1.3.14.3.2.27");

    ASN1ObjectIdentifier oidAlgorithm29 = new ASN1ObjectIdentifier("1.3.14.3.2.29");

    ASN1ObjectIdentifier oidAlgorithm7Ext = new ASN1ObjectIdentifier("1.3.14.7.2.1.1");
}
