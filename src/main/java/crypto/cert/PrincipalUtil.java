package crypto.cert;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.asn1.x509.X509NameTokenizer;

import java.security.Principal;
import java.util.Vector;

/**
 * Used for extract common name, organation unit, organization name
 * from distinguished name
 */
public class PrincipalUtil {

    /**
     * Extract common name(s) from distinguished name
     *
     * @param dn Distinguished name
     */
    public static String[] getCommonNames(X509Name dn) {
        return getValues(dn, X509Name.CN);
    }

    /**
     * Extract organization unit(s) from distinguished name
     *
     * @param dn Distinguished name
     */
    public static String[] getOrganizationalUnits(X509Name dn) {
        return getValues(dn, X509Name.OU);
    }

    /**
     * Extract organization(s) from distinguished name
     *
     * @param dn Distinguished name
     */
    public static String[] getOrganizations(X509Name dn) {
        return getValues(dn, X509Name.O);
    }

    /**
     * Every value must be a String, because toArray into a String[] throws ArrayStoreException
     * otherwise.
     */
    public static String[] getValues(X509Name dn, ASN1ObjectIdentifier oid) {
        Vector vector = dn.getValues(oid);
        return (String[]) vector.toArray(new String[vector.size()]);
    }

    /**
     * check whether a DN String is well formated.
     *
     * @param dn distinguished name to verify
     */
    public static boolean isValidDn(String dn) {
        // Only the first token is checked for '='. The rest is checked by building a
        // X509Name, which is then discarded.
        X509NameTokenizer splitter = new X509NameTokenizer(dn);
        if (splitter.hasMoreTokens()) {
            String token = splitter.nextToken();
            int index = token.indexOf('=');
            if (index == -1) {
                return false;
            }
            String key = token.substring(0, index);
            // Same rule as parseDn: reverse is set when the first attribute is not CN, so both
            // methods handle a given string the same way.
            boolean isCn = key.equalsIgnoreCase("CN");

            try {
                new X509Name(!isCn, dn);// check it internally
            } catch (IllegalArgumentException e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prints a parsed sample DN; args is not used.
     */
    public static void printExampleDn(String[] args)
            throws Exception {
        String dn = "CN=root, OU=sample";
        X509Name dnx = parseDn(dn);
        System.out.println(dnx);
    }

    /**
     * Parse distingushed name string to a principal
     */
    public static X509Name parseDn(String dn) {
        // The order flag comes from the first attribute. "CN=root, OU=sample" gives reverse=false,
        // and "OU=sample, CN=root" gives reverse=true.
        X509NameTokenizer splitter = new X509NameTokenizer(dn);
        if (!splitter.hasMoreTokens()) {
            throw new IllegalArgumentException("badly formated directory string");
        }
        String token = splitter.nextToken();
        int index = token.indexOf('=');
        if (index == -1) {
            throw new IllegalArgumentException("badly formated directory string");
        }
        // use frist attribute to test correctly
        String key = token.substring(0, index);
        boolean isCn = key.equalsIgnoreCase("CN");

        boolean reverse = !isCn;
        return new X509Name(reverse, dn);
    }

    public static X509Name parsePrincipal(Principal principal) {
        // The principal's name is parsed as DN text, so it must begin with a key=value pair.
        String name = principal.getName();
        return parseDn(name);
    }
}
