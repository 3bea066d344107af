/*
 * Builds and checks CMS signed-data messages with one signer. The signature comes from the
 * credential's own sign method over the raw content, with no signed attributes. sign and
 * signDetached differ only in whether the content is placed inside the message. verify takes the
 * content from the message or from the caller, matches the first certificate to the signer's
 * issuer and serial, and checks the signature with that certificate's public key. The
 * package-level helpers encode and certificateBytes are shared with the envelope code.
 */
package app.cms;

import crypto.cert.CertificateParser;
import crypto.cert.CredentialBase;
import crypto.cert.PrincipalUtil;

import crypto.util.SignUtil;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 Create CMS signature message .
  */
public class CmsSignature {

  /**
   * Signing credential; sign and signDetached require both it and its certificate to be non-null.
   */
  public CredentialBase store;


  /**
     @param signer signing credential
     
   */
  
  public CmsSignature( CredentialBase signer ) {
    this.store = signer;
  }
  

  /**
     sign data with signer store.
   */
  public static byte[] signWithStore( CredentialBase signer
                                      , byte[] dataBytes ) 
    throws CmsException  {
    // Wraps signer in a new instance and calls sign, so the result carries no embedded content.
    CmsSignature install = new CmsSignature( signer );
    return install.sign( dataBytes );
  }

  
  /**
     sign data with signer store.
   */
  public static byte[] signDetachedWithStore( CredentialBase signer
                                            , byte[] dataBytes ) 
    throws CmsException  {
    // Same as signWithStore but goes through signDetached, so the content is embedded in the
    // message.
    CmsSignature install = new CmsSignature( signer );
    return install.signDetached( dataBytes );
  }

  
  /**
   * Returns the octets embedded in a signed-data message. Messages from sign have null content,
   * which ASN1OctetString.getInstance turns into null, so they end in the "no encapsulated
   * content" exception; messages from signDetached return the original input.
   */
  public static byte[] getSignedContent( byte[] signedBytes )
    throws CmsException {
    
    if ( signedBytes == null ) {
      throw new IllegalArgumentException();
    }

    ContentInfo signedcms = null;
    try {
      signedcms = ContentInfo.getInstance( new ASN1InputStream( signedBytes ).readObject() );
    }
    catch ( Exception e ) {
      throw new CmsException(e);
    }
    SignedData sdata = SignedData.getInstance( signedcms.getContent() );
    if ( sdata == null ) {
      throw new CmsException( "parse signeddata error" );
    }
    ContentInfo content = sdata.getEncapContentInfo();
    if ( !content.getContentType().equals( CMSObjectIdentifiers.data ) ) {
      throw new CmsException( "illegal encapture content type " + content.getContentType().getId() );
    }
    ASN1OctetString octets = ASN1OctetString.getInstance(content.getContent());
    if ( octets == null ) {
      throw new CmsException( "no encapsulated content" );
    }
    return  octets.getOctets() ;
  }
  
  /**
   * Returns what CertificateParser.parseDer yields for the first certificate in the message only;
   * any further certificates are not read.
   */
  public static X509Certificate[] getSignerCertificates(  byte[] signedBytes ) 
    throws CmsException {


    if ( signedBytes == null ) {
      throw new IllegalArgumentException();
    }

    ContentInfo signedcms = null;
    try {
      signedcms = ContentInfo.getInstance( new ASN1InputStream( signedBytes ).readObject() );
    }
    catch ( Exception e ) {
      throw new CmsException(e);
    }
    SignedData sdata = SignedData.getInstance( signedcms.getContent() );
    if ( sdata == null ) {
      throw new CmsException( "parse signeddata error" );
    }
    return CertificateParser.parseDer(
      			certificateBytes( sdata ) );
  }


   /**
    * Throws IllegalArgumentException when neither embedded content nor original exists, and
    * returns false when both exist but differ. Otherwise it checks the embedded copy if present,
    * else original, with the first signer's signature and the first certificate's public key.
    */
   public static boolean verify( byte[] signbytes , byte[] original )
     throws CmsException {
     if ( signbytes == null ) {
       throw new IllegalArgumentException();
     }
     
     ContentInfo signedcms = null;
     try {
       signedcms = ContentInfo.getInstance( new ASN1InputStream( signbytes ).readObject() );
     }
     catch ( Exception e ) {
       throw new CmsException(e);
     }
     if ( !signedcms.getContentType().equals( CMSObjectIdentifiers.signedData ) ) {
       throw new CmsException( "illegal content type "
                             + signedcms.getContentType().getId() );
     }
     SignedData sdata = SignedData.getInstance( signedcms.getContent() );
     if ( sdata == null ) {
       throw new CmsException( "parse signeddata error" );
     }
     
     ContentInfo content = sdata.getEncapContentInfo();
     if ( !content.getContentType().equals( CMSObjectIdentifiers.data ) ) {
       throw new CmsException( "illegal encapture content type "
                               + content.getContentType().getId() );
     }
     ASN1OctetString octstr  =  ASN1OctetString.getInstance(content.getContent());
     if ( octstr == null ) {
       if ( original == null ) {
         throw new IllegalArgumentException( "no oridata" );
       }
     }
     else {
       if ( original != null ) {
         byte[] tmp = octstr.getOctets();
         // Compared first by length and then byte by byte, so {1,2} against {1,2,3} fails at the
         // length test.
         if ( tmp .length != original.length ) {
           return false;
         }
         for ( int i = 0 ; i < tmp.length ; i ++ ) {
           if ( tmp[i] != original[i] ) return false;
         }
         // From here the embedded copy is used, and at this point it equals original byte for
         // byte.
         original = tmp;
       } 
       else {
         original = octstr.getOctets();
       }
     }
     
     // Only the first signer info is examined, so a message with several signers is judged by that
     // one alone.
     SignerInfo signer =  SignerInfo.getInstance( sdata.getSignerInfos().getObjectAt( 0 ) );
     // Needed before certificateBytes, which reads index 0 of the certificate set.
     if ( sdata.getCertificates() == null ||  sdata.getCertificates().size() <= 0 ) {
       throw new CmsException( "not find sign cert" );
     }
     
     X509Certificate[] signerCert = CertificateParser.parseDer(
       			certificateBytes( sdata ) );
     // The signature is checked only with the certificate that the signer's issuer and serial number name.
     IssuerAndSerialNumber signerId = signer.getSID().isTagged() ? null
                                      : IssuerAndSerialNumber.getInstance( signer.getSID().getId() );
     // A tagged signer identifier is treated like a mismatch. Issuers are compared as X500Name
     // built from the certificate's encoded issuer, so formatting differences in string forms do
     // not matter.
     if ( signerId == null
          || !signerId.getName().equals( X500Name.getInstance( signerCert[0].getIssuerX500Principal().getEncoded() ) )
          || !signerId.getSerialNumber().hasValue( signerCert[0].getSerialNumber() ) ) {
       throw new CmsException( "sign cert does not match signer" );
     }

     try {
       // The signature octets are checked directly against the content because sign and
       // signDetached write no signed attributes and have store.sign sign the raw input.
       return SignUtil.verify( original , signer.getEncryptedDigest().getOctets()
                                   ,signerCert[0].getPublicKey());
     }
     catch ( Exception e ) {
       throw new CmsException(e);
     }
     

   }

  
  /**
     
     Sign input with the signer store; the content is not embedded.
     
     @param input data to sign .
     @return the signed data.
  */
  public byte[] sign( byte[] input )
    throws CmsException {
 
    
    if ( input == null ) {
      throw new IllegalArgumentException();
    }

    if ( this.store == null || store.getCertificate() == null ) {
      throw new CmsException( "Not find signer store" );
    }
    
    ASN1EncodableVector hashalgs = new ASN1EncodableVector();
    // The same digest algorithm identifier is written again in the signer info below, so both
    // places must change together.
    hashalgs.add( new AlgorithmIdentifier( new ASN1ObjectIdentifier( "1.3.14.3.2.26" ) ) );

    String keyAlgId;
    {
      
      // Only the exact names "RSA" and "DSA" map to an identifier. The comparison is
      // case-sensitive, so any other name, including "rsa", stops signing with CmsException.
      String keyalg = store.getAlgorithm();
      if ( keyalg.equals( "RSA" )) {
        keyAlgId = "1.2.840.113549.1.1.1" ;
      }
      else if ( keyalg.equals( "DSA" ) ) {
        keyAlgId = "1.2.840.10040.4.1";
      }
      else {
        
        throw new CmsException( "Unknown Key Algorithm " + keyalg );
      }
    }
    

    ASN1EncodableVector signerCerts = new ASN1EncodableVector();
    try {
      // An encoding failure is swallowed and leaves the certificate set empty; verify then rejects
      // the message with "not find sign cert".
      signerCerts.add( new ASN1InputStream( store.getCertificate().getEncoded() ).readObject() );
    }
    catch ( IOException ex ) {
      // ignore
    }
    catch ( CertificateEncodingException ex ) {
      // ignore
    }

    // make signer info
    byte[] sign;
    try {
          sign = store.sign( input );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }
   

    // Type data with no content, so the message carries only the signature and certificate, and
    // verify needs the original bytes from the caller.
    ContentInfo msgcontent =  new ContentInfo( CMSObjectIdentifiers.data , null );
    
    
    // The signer is named by the certificate's issuer and serial, which is what verify compares
    // against the first certificate, the one added to signerCerts above.
    IssuerAndSerialNumber signerInfoId = new IssuerAndSerialNumber(
            PrincipalUtil.parsePrincipal( store.getCertificate().getIssuerDN() )
                                        , store.getCertificate()
                               .getSerialNumber() );
    SignerInfo signer = new SignerInfo(  new SignerIdentifier( signerInfoId )
                        , new AlgorithmIdentifier( new ASN1ObjectIdentifier( "1.3.14.3.2.26" ) )
                        , (ASN1Set) null
                        , new AlgorithmIdentifier( new ASN1ObjectIdentifier( keyAlgId ) )
                        , new DEROctetString( sign )
                        , (ASN1Set) null );
    
    ASN1EncodableVector signers = new ASN1EncodableVector();
    signers.add( signer );

    // No CRLs are included: one digest algorithm, at most one certificate and one signer info.
    ContentInfo signdata = new ContentInfo(  CMSObjectIdentifiers.signedData
                           , new SignedData( new DERSet( hashalgs )
                                       , msgcontent
                                       , new DERSet( signerCerts )
                                       , null 
                                       , new DERSet( signers ) ) );
    
    return encode( signdata );

    
   
    
  }


  /**
     Sign input with the signer store; the content is embedded.
   */
  public  byte[] signDetached( byte[] input )
    throws CmsException {
 
    
    if ( input == null ) {
      throw new IllegalArgumentException();
    }

    if ( this.store == null || store.getCertificate() == null ) {
      throw new CmsException( "Not find signer store" );
    }
    
    ASN1EncodableVector hashalgs = new ASN1EncodableVector();
    hashalgs.add( new AlgorithmIdentifier( new ASN1ObjectIdentifier( "1.3.14.3.2.26" ) ) );

    String keyAlgId;
    {
      
      // Same name-to-identifier mapping as in sign; the two must be kept in step.
      String keyalg = store.getAlgorithm();
      if ( keyalg.equals( "RSA" )) {
        keyAlgId = "1.2.840.113549.1.1.1" ;
      }
      else if ( keyalg.equals( "DSA" ) ) {
        keyAlgId = "1.2.840.10040.4.1";
      }
      else {
        
        throw new CmsException( "Unknown Key Algorithm " + keyalg );
      }
    }
    

    ASN1EncodableVector signerCerts = new ASN1EncodableVector();
    try {
      signerCerts.add( new ASN1InputStream( store.getCertificate().getEncoded() ).readObject() );
    }
    catch ( IOException ex ) {
      // ignore
    }
    catch ( CertificateEncodingException ex ) {
      // ignore
    }

    // make signer info
    byte[] sign;
    try {
          sign = store.sign( input );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }
   

    // Unlike sign, the input is embedded as an octet string, so verify and getSignedContent can
    // recover it from the message alone.
    ContentInfo msgcontent =  new ContentInfo( CMSObjectIdentifiers.data , new DEROctetString( input ) );
    
    
    IssuerAndSerialNumber signerInfoId = new IssuerAndSerialNumber(
            PrincipalUtil.parsePrincipal( store.getCertificate().getIssuerDN() )
                                        , store.getCertificate()
                               .getSerialNumber() );
    SignerInfo signer = new SignerInfo(  new SignerIdentifier( signerInfoId )
                        , new AlgorithmIdentifier( new ASN1ObjectIdentifier( "1.3.14.3.2.26" ) )
                        , (ASN1Set) null
                        , new AlgorithmIdentifier( new ASN1ObjectIdentifier( keyAlgId ) )
                        , new DEROctetString( sign )
                        , (ASN1Set) null );
    
    ASN1EncodableVector signers = new ASN1EncodableVector();
    signers.add( signer );

    ContentInfo signdata = new ContentInfo(  CMSObjectIdentifiers.signedData
                           , new SignedData( new DERSet( hashalgs )
                                       , msgcontent
                                       , new DERSet( signerCerts )
                                       , null 
                                       , new DERSet( signers ) ) );
    
    return encode( signdata );

    
   
    
  }
  

  
  /** DER encoding of a built message. */
  static byte[] encode( ContentInfo info ) throws CmsException {
    try {
      // DER gives a single fixed encoding of the built structure; CmsEnvelope also uses this
      // helper for its output.
      return info.getEncoded( ASN1Encoding.DER );
    }
    catch ( IOException e ) {
      throw new CmsException( e );
    }
  }

  /** DER encoding of the first certificate of a signed data. */
  static byte[] certificateBytes( SignedData sdata ) throws CmsException {
    try {
      // Callers must ensure the certificate set exists and is non-empty, as verify does before
      // calling.
      return sdata.getCertificates().getObjectAt( 0 ).toASN1Primitive().getEncoded( ASN1Encoding.DER );
    }
    catch ( IOException e ) {
      throw new CmsException( e );
    }
  }

}
