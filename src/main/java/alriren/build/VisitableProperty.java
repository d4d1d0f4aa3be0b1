/*
 * Holds a property element's id and value as JAXB reads them; SwingBuilder copies them into its
 * resource map when it builds from the document's own properties.
 */
package alriren.build;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

/** A property element: a resource string under its id. */
@XmlAccessorType(XmlAccessType.FIELD)
public class VisitableProperty implements Visitable
{
   @XmlAttribute(name = "id")
   protected String id;

   @XmlAttribute(name = "value")
   protected String value;

   public String getId()
   {
      return this.id;
   }

   public String getValue()
   {
      return this.value;
   }

   /**
    * Unless a visitor overrides it, the property callback returns null.
    */
   @Override
   public Object accept( final Visitor visitor, final Object data ) throws Exception
   {
      return visitor.visit( this, data );
   }
}
