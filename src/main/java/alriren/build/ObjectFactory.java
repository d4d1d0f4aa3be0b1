package alriren.build;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/** JAXB registry of this package. Util hands it to the unmarshaller, so the root is a VisitableUi. */
@XmlRegistry
public class ObjectFactory
{
   private static final QName UI_QNAME = new QName( "", "ui" );

   /** Creates the ui root, as the VisitableUi that walks it. */
   public UiType createUiType()
   {
      return new VisitableUi();
   }

   /** The root element ui. */
   @XmlElementDecl(namespace = "", name = "ui")
   public JAXBElement<UiType> createUi( final UiType value )
   {
      return new JAXBElement<>( UI_QNAME, UiType.class, null, value );
   }
}
