/*
 * Builds and reads CMS enveloped-data messages that have one key-transport recipient. A session
 * key encrypts the content with DES-EDE3-CBC, and the recipient certificate's public key wraps
 * that session key under the RSA identifier. The static builders envelopeFor and envelopeWithKey
 * pass the finished ContentInfo to CmsSignature.encode for DER output. The readers
 * decryptEnvelope, parseEnvelope and parseIssuerSerial each parse the same outer layers, accept
 * only version 0 and then read only the first recipient info. decryptEnvelope needs the private
 * key of the credential in store, so an instance must be given one before that call.
 */
package app.cms;

import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.asn1.x509.X509NameTokenizer;

import crypto.util.CipherUtil;
import crypto.SymmetricCipher;

import crypto.cert.CredentialBase;

import org.bouncycastle.util.encoders.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
   Utilities for building and parsing CMS enveloped data.
  */
public class CmsEnvelope {

  /**
   * Credential whose private key unwraps the session key. Among the members shown, only
   * decryptEnvelope reads it, and it stays null when the no-argument constructor is used.
   */
  public CredentialBase store;

  /**
   * Raw pieces of an envelope as filled in by parseEnvelope, left for the caller to decrypt.
   * Because it is an inner class, it can only be created through an enclosing CmsEnvelope
   * instance.
   */
  public class EnvelopeInfo {
    public EnvelopeInfo() {
      encryptedKey = null;
      issuerSerial = null;
      encryptedContent = null;
      iv = null;
    }
    public byte[] encryptedKey;
    /**
     * Upper-case hex of the first recipient's serial number only; the issuer name is not part of
     * it.
     */
    public String issuerSerial;
    public byte[] encryptedContent;
    public byte[] iv;
  }
                                
  public CmsEnvelope() {
  }
  
  public CmsEnvelope( CredentialBase store ) {
    this.store = store;
  }
  

  
  /**
   * Shortcut that wraps decryptStore in a new instance and runs decryptEnvelope, so a null store
   * ends in the same "not find decrypt store" CmsException.
   */
  public static byte[] decrypt( CredentialBase decryptStore , byte[] envelopData )
    throws CmsException {
    CmsEnvelope install = new CmsEnvelope( decryptStore );
    return install.decryptEnvelope( envelopData );
  }

  /**
     parse DER encoded X509 certificate.
  */
  public static X509Certificate[] parseCertificates( byte[] der ) {
    // Returns every certificate the factory finds in der, in the order of its collection. Any
    // failure, including a missing X.509 factory, is rethrown as IllegalArgumentException with the
    // cause's text in the message.
    CertificateFactory factory;
    try {
      factory = CertificateFactory.getInstance( "X.509" );
      Collection<? extends Certificate> certs = factory.generateCertificates( new ByteArrayInputStream( der ) );
      X509Certificate[] x509certs = new X509Certificate[ certs.size() ];
      certs.toArray( x509certs );
      return x509certs;
    }
    catch ( Exception e ) {
      throw new IllegalArgumentException( "parse der cert  - " + e );
    }
  }


  public static X509Certificate[] parseCertsFromBase64( String b64cert ) {
    // The Base64 text is decoded to DER bytes first, so certificate parse failures surface as the
    // IllegalArgumentException from parseCertificates.
    byte[] der = Base64.decode( b64cert.getBytes() );
    return parseCertificates( der );
  }

  
  /**
     
     Encrypt content with the public key in a certificate.
     
     @param encryptCert encrypt public key certificate .
     @param content data to encrypt .
     @return the enveloped data.
  */
  public static byte[] envelopeFor(  X509Certificate encryptCert
                                     , byte[] content )
    throws CmsException {
    
    if ( encryptCert == null ||  content == null ) {
      throw new IllegalArgumentException();
    }
    // The recipient is named by the certificate's issuer DN string, re-parsed through
    // parseIssuerDn, together with its serial number; parseIssuerSerial and parseEnvelope read
    // these back.
    IssuerAndSerialNumber issuerSerial = new IssuerAndSerialNumber( parseIssuerDn( encryptCert.getIssuerDN().getName() ) , encryptCert.getSerialNumber() );
    
    // Encrypt content key 
    byte[] sessionkey;
    SymmetricCipher.CipherResult encdata;
    
    // A fresh session key for each call. It is used twice, first wrapped for the recipient and
    // then to encrypt the content, so both steps must use this same array.
    sessionkey =  SymmetricCipher.generateKey(null);
    byte[] encryptedKey;
    try {
      encryptedKey = CipherUtil.encrypt(encryptCert.getPublicKey() ,sessionkey );
    }
    catch ( Exception e0 ) {
      throw new CmsException(e0);
    }
   

    // recipient info 
    KeyTransRecipientInfo recipinfo = new KeyTransRecipientInfo( new RecipientIdentifier( issuerSerial ) 
                                      , new AlgorithmIdentifier( PKCSObjectIdentifiers.rsaEncryption ) 
                                      , new DEROctetString( encryptedKey ) );
    // Exactly one RecipientInfo is added, and the readers in this class look only at index 0.
    ASN1EncodableVector recipinfos = new ASN1EncodableVector();
    recipinfos.add( new RecipientInfo( recipinfo ) );

    // cipher data 
    try {
      encdata = SymmetricCipher.encrypt(sessionkey, content );
    }
    catch ( Exception e0 ) {
      throw new CmsException( e0 );
    }
    EncryptedContentInfo encall;
    // The IV from the symmetric encryption is carried as the parameter of the des_EDE3_CBC
    // algorithm identifier, which is where parseEnvelope reads it back.
    encall = new EncryptedContentInfo( CMSObjectIdentifiers.data , new AlgorithmIdentifier( PKCSObjectIdentifiers.des_EDE3_CBC , new DEROctetString( encdata.iv ) )
                           , new DEROctetString( encdata.cipherText ) );
    
    // There is no originator info and there are no unprotected attributes. With a single
    // issuer-and-serial key-transport recipient the library then computes version 0, the only
    // version the parsing methods accept.
    EnvelopedData envelop = new EnvelopedData(  null 
                            , new DERSet( recipinfos ) 
                            , encall
                            , (ASN1Set) null );
    
    ContentInfo envelopdata = new ContentInfo(CMSObjectIdentifiers.envelopedData , envelop );
    
    return CmsSignature.encode( envelopdata );
    
  }


  /**
   * Same message layout as envelopeFor, but the caller supplies both the plain content key and
   * that key already encrypted for encryptCert. The two must correspond, because the recipient
   * recovers the content key only from encryptedKey.
   */
  public static byte[] envelopeWithKey(  X509Certificate encryptCert
                                         , byte[] content 
                                         , byte[] encryptedKey 
                                         , byte[] key )
    throws CmsException {
    
    if ( encryptCert == null ||  content == null ) {
      throw new IllegalArgumentException();
    }
    
    IssuerAndSerialNumber issuerSerial = new IssuerAndSerialNumber( parseIssuerDn( encryptCert.getIssuerDN().getName() ) , encryptCert.getSerialNumber() );
    
    
    // recipient info 
    KeyTransRecipientInfo recipinfo = new KeyTransRecipientInfo( new RecipientIdentifier( issuerSerial ) 
                                      , new AlgorithmIdentifier( PKCSObjectIdentifiers.rsaEncryption ) 
                                      , new DEROctetString( encryptedKey ) );
    ASN1EncodableVector recipinfos = new ASN1EncodableVector();
    recipinfos.add( new RecipientInfo( recipinfo ) );
    SymmetricCipher.CipherResult encdata;
    // cipher data 
    try {
      encdata = SymmetricCipher.encrypt( key , content );
    }
    catch ( Exception e0 ) {
      throw new CmsException( e0 );
    }
    EncryptedContentInfo encall;
    encall = new EncryptedContentInfo( CMSObjectIdentifiers.data , new AlgorithmIdentifier( PKCSObjectIdentifiers.des_EDE3_CBC , new DEROctetString( encdata.iv ) )
                           , new DEROctetString( encdata.cipherText ) );
    
    EnvelopedData envelop = new EnvelopedData(  null 
                            , new DERSet( recipinfos ) 
                            , encall
                            , (ASN1Set) null );
    
    ContentInfo envelopdata = new ContentInfo(CMSObjectIdentifiers.envelopedData , envelop );
    
    return CmsSignature.encode( envelopdata );
    
  }
  
                          
  /**
   * Decodes the DER message and checks its content type, version and key algorithm. It then
   * unwraps the session key from the first recipient with store's private key, checks the content
   * algorithm and decrypts the content with that key. A null input gives IllegalArgumentException;
   * parse and crypto failures come back as CmsException.
   */
  public byte[] decryptEnvelope( byte[] envelopData )
    throws CmsException {
    
    if ( envelopData == null ) {
      throw new IllegalArgumentException();
    }
    // Checked before any parsing, so a missing credential fails even on well-formed input.
    if ( store == null ) {
      throw new CmsException( "not find decrypt store" );
    }
    // parse cms from der data 
    ContentInfo envelop = null;
   
    try {
      envelop = ContentInfo.getInstance( new ASN1InputStream( envelopData ).readObject() );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }

    if ( !envelop.getContentType().equals( CMSObjectIdentifiers.envelopedData ) ) {
      throw new CmsException( "illegal content type " + envelop.getContentType().getId() );
    }

    EnvelopedData envelopedData = EnvelopedData.getInstance( envelop.getContent() );
    if ( envelopedData == null ) throw new CmsException( "parse envelopedData error" );
    if ( envelopedData.getVersion().getValue().intValue() != 0 ) {
      throw new CmsException( "unsupported envelopedData version "
                            + envelopedData.getVersion().getValue().intValue()  );
    }

    // get recipinfo
    KeyTransRecipientInfo recipinfo = KeyTransRecipientInfo.getInstance( envelopedData.getRecipientInfos().getObjectAt( 0 ) );
    if ( !recipinfo.getKeyEncryptionAlgorithm().getAlgorithm().equals( PKCSObjectIdentifiers.rsaEncryption ) ) {
      throw new CmsException( "unsupported encrypt key alg "
                            + recipinfo.getKeyEncryptionAlgorithm().getAlgorithm()  );
    }

    // decrypt the session key.
    byte[] encryptedKey = recipinfo.getEncryptedKey().getOctets();
    byte[] sessionkey;
    try {
      // The key is unwrapped before the content algorithm is checked. An envelope with an
      // unsupported content algorithm therefore still costs one private-key operation before it is
      // rejected.
      sessionkey = CipherUtil.decrypt( store.getPrivateKey() 
                                    , encryptedKey );
    }
    catch ( Exception e0 ) {
      throw new CmsException( e0 );
    }

    EncryptedContentInfo encall = envelopedData.getEncryptedContentInfo();
    if ( !encall.getContentEncryptionAlgorithm().getAlgorithm().equals( PKCSObjectIdentifiers.des_EDE3_CBC ) ) {
      throw new CmsException( "unsupported encrypt content alg "
                            + encall.getContentEncryptionAlgorithm().getAlgorithm()  );
    }
    // decrypt content
    byte[] decrypted ;
    try {
      decrypted = SymmetricCipher.decrypt( sessionkey , encall.getEncryptedContent().getOctets() );
    }
    catch ( Exception ei ) {
      throw new CmsException( ei );
    }
    return decrypted ;
  }
  
  /**
     
     Parse envelope info .
     
     @param envelopData DER encoded enveloped data

  */
  public EnvelopeInfo parseEnvelope( byte[] envelopData  )
    throws CmsException {
    
    // Any failure below throws, so callers never receive a partly filled EnvelopeInfo.
    EnvelopeInfo result = new EnvelopeInfo();
    
    if ( envelopData == null ) {
      throw new IllegalArgumentException();
    }
     
    // parse cms from der data 
    ContentInfo envelop = null;
   
    try {
      envelop = ContentInfo.getInstance( new ASN1InputStream( envelopData ).readObject() );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }

    if ( !envelop.getContentType().equals( CMSObjectIdentifiers.envelopedData ) ) {
      throw new CmsException( "illegal content type " + envelop.getContentType().getId() );
    }

    EnvelopedData envelopedData = EnvelopedData.getInstance( envelop.getContent() );
    if ( envelopedData == null ) throw new CmsException( "parse envelopedData error" );
    if ( envelopedData.getVersion().getValue().intValue() != 0 ) {
      throw new CmsException( "unsupported envelopedData version "
                            + envelopedData.getVersion().getValue().intValue()  );
    }
    // serial number inside the first recipient's issuer and serial
    ASN1Integer serial = (ASN1Integer)((ASN1Sequence)((ASN1Sequence)envelopedData.getRecipientInfos().getObjectAt( 0 ).toASN1Primitive()).getObjectAt(1)).getObjectAt(1);
    // The casts above assume the first recipient identifier is in issuer-and-serial form; any
    // other form fails with ClassCastException rather than CmsException. BigInteger.toByteArray is
    // two's complement, so a serial of 255 gives bytes 00 FF and the string "00FF", while 16 gives
    // "10".
    result.issuerSerial = toHex( serial.getValue().toByteArray() );

    // get key
    {
      // get recipinfo
      KeyTransRecipientInfo recipinfo = KeyTransRecipientInfo.getInstance( envelopedData.getRecipientInfos().getObjectAt( 0 ) );
      if ( !recipinfo.getKeyEncryptionAlgorithm().getAlgorithm().equals( PKCSObjectIdentifiers.rsaEncryption ) ) {
        throw new CmsException( "unsupported encrypt key alg " + recipinfo.getKeyEncryptionAlgorithm().getAlgorithm() );
      }
      result.encryptedKey = recipinfo.getEncryptedKey().getOctets();
    }

    // get data.
    {
      EncryptedContentInfo encall = envelopedData.getEncryptedContentInfo();
      if ( !encall.getContentEncryptionAlgorithm().getAlgorithm().equals( PKCSObjectIdentifiers.des_EDE3_CBC ) ) {
        throw new CmsException( "unsupported encrypt content alg " + encall.getContentEncryptionAlgorithm().getAlgorithm() );
      }
      // The cast holds when the IV is stored as an octet-string parameter, as the builders in this
      // class write it.
      result.iv = ((DEROctetString)encall.getContentEncryptionAlgorithm().getParameters()).getOctets();
      result.encryptedContent = encall.getEncryptedContent().getOctets();
    }
    
    return result;
  }

  /**
   * Two upper-case hex digits per byte, so {0x0A, 0xFF} becomes "0AFF". An empty array gives "",
   * and a null array throws NullPointerException.
   */
  public String toHex( byte[] bs ) {
    String result = "";
    for ( int i = 0 ; i < bs.length ; i ++ ) {
      // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as "ff" rather
      // than the sign-extended "ffffffff".
      String hx = Integer.toHexString( 0xFF & bs[i] ); 
      if ( hx.length() == 1 ) hx = '0' + hx;
      result += hx.toUpperCase();
    }
    return result;
  }
   
  
  /**
   * Passes the arguments straight to SymmetricCipher.cipher in the order data, IV, key, and wraps
   * any failure as CmsException.
   */
  public static byte[] cipherData( byte[] envelopData , byte[] randomIV , byte[] key )
    throws CmsException {
    try {
      return SymmetricCipher.cipher( envelopData , randomIV , key );
    }
    catch ( Exception ex ) {
      throw new CmsException( ex );
    }
  }
  
 /**
  * Runs DESede in CBC decrypt mode, because init is called with false, and gives it only a key, so
  * the library chains from an all-zero IV. The first 8 output bytes are then XORed with randomIV.
  * CBC decryption XORs the first decrypted block with the IV, so this yields the same first block
  * as decrypting with randomIV directly, and later blocks chain from the ciphertext as usual.
  */
 public static byte[] cipherBlocks( byte[] key , byte[] input , byte[] randomIV ) 
    throws  Exception  {
   if ( key == null || input == null ) {
     throw new IllegalArgumentException();
   }
   final PaddedBufferedBlockCipher cipher; 
   cipher = new  PaddedBufferedBlockCipher( CBCBlockCipher.newInstance( new DESedeEngine() ) );
   cipher.init( false , new KeyParameter( key ));
   java.io.ByteArrayOutputStream bufOut = new ByteArrayOutputStream();
   // getOutputSize bounds everything processBytes and doFinal can emit, so one buffer serves both
   // calls; each call's returned count l decides how many bytes are copied out.
   byte[] out = new byte[ cipher.getOutputSize( input.length ) ];
   int l = cipher.processBytes( input , 0 , input.length , out , 0 );
   if ( l > 0 ) {
     bufOut.write( out , 0 , l );
   }
   // doFinal removes the padding from the last block. A wrong key or corrupt input typically fails
   // here, and that exception propagates unwrapped because the method declares Exception.
   l = cipher.doFinal( out , 0 );
   if ( l > 0 ) {
     bufOut.write( out , 0 , l );
   }
   byte[] result = bufOut.toByteArray();
   // xor the first block with the IV
   byte[] prexor = new byte[ 8 ];
   for ( int i = 0 ; i < randomIV.length ; i ++ ) {
     prexor[ i ] = (byte)(randomIV[ i ] ^ result[ i ]);
   }
   System.arraycopy( prexor , 0 , result , 0 , 8 );
   return result;
 }


  /**
   * Re-encodes the first recipient's RecipientIdentifier and reads it back as
   * IssuerAndSerialNumber, which succeeds when the identifier is the untagged issuer-and-serial
   * choice.
   */
  public static IssuerAndSerialNumber parseIssuerSerial( byte[] envelopData )
    throws CmsException {
    
    if ( envelopData == null ) {
      throw new IllegalArgumentException();
    }
     
    // parse cms from der data 
    ContentInfo envelop = null;
   
    try {
      envelop = ContentInfo.getInstance( new ASN1InputStream(envelopData).readObject() );
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }

    if ( !envelop.getContentType().equals( CMSObjectIdentifiers.envelopedData ) ) {
      throw new CmsException( "illegal content type " + envelop.getContentType().getId() );
    }

    EnvelopedData envelopedData = EnvelopedData.getInstance( envelop.getContent() );
    if ( envelopedData == null ) throw new CmsException( "parse envelopedData error" );
    if ( envelopedData.getVersion().getValue().intValue() != 0 ) {
      throw new CmsException( "unsupported envelopedData version "
                            + envelopedData.getVersion().getValue().intValue()  );
    }

    // get recipinfo
    KeyTransRecipientInfo recipinfo = KeyTransRecipientInfo.getInstance( envelopedData.getRecipientInfos().getObjectAt( 0 ) );
    try {
      return IssuerAndSerialNumber.getInstance( new ASN1InputStream( recipinfo.getRecipientIdentifier().getEncoded() ).readObject() ); 
    }
    catch ( Exception e ) {
      throw new CmsException( e );
    }
  }

  public static X509Name parseIssuerName( byte[] envelopData )
    throws CmsException {
    // Issuer name of the first recipient, converted to the older X509Name type.
    return X509Name.getInstance( parseIssuerSerial( envelopData ).getName() );
  }

  public static BigInteger parseSerialNumber( byte[] envelopData )
    throws CmsException {
    
    // Serial number of the first recipient as a BigInteger.
    return parseIssuerSerial( envelopData ).getSerialNumber().getValue();
  }

  
  /**
   * Checks only that the first token of the directory string contains '='. It then builds the name
   * with reverse set to true, which scans srcDir from its end.
   */
  public static X509Name parseIssuerDn( String srcDir ) {
    X509NameTokenizer ldap = new X509NameTokenizer( srcDir );
    if ( !ldap.hasMoreTokens() ) {
      throw new IllegalArgumentException( "badly formated directory string" );
    }
    String cmi = ldap.nextToken();
    int index = cmi.indexOf( '=' );
    if ( index == -1 ) {
      throw new IllegalArgumentException( "badly formated directory string" );
    }
    String dnType = cmi.substring( 0, index );
    if ( dnType.equalsIgnoreCase( "CN" ) ) {
    }

    return new X509Name( true ,  srcDir );
    
  }
  
  
}
