<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/">
    <html>
      <head><title><xsl:value-of select="local-name(*)"/></title></head>
      <body>
        <h1><xsl:value-of select="local-name(*)"/></h1>
        <xsl:for-each select="//*[text()[normalize-space()]]">
          <p><xsl:value-of select="concat(local-name(), ': ', normalize-space())"/></p>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
